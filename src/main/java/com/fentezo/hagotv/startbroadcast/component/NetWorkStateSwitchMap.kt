package com.fentezo.hagotv.startbroadcast.component
