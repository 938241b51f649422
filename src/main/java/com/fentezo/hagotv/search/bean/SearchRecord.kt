package com.fentezo.hagotv.search.bean

/**
 * The name the search result holders use for [com.fentezo.hagotv.search.model.SearchRecord], one
 * search result item.
 */
typealias SearchRecord = com.fentezo.hagotv.search.model.SearchRecord
