/*
 * Declares a version 1 database through the DataBaseCreate annotation and has no members of its
 * own.
 */
package com.fentezo.hagotv.framework.database;

import tv.athena.annotation.DataBaseCreate;

@DataBaseCreate(dbName = "hamolive.db", version = 1)
public class HamoLiveDatabase {
}
