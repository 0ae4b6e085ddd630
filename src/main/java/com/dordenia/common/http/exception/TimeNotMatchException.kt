package com.dordenia.common.http.exception

import app.http.AppConfig

/** Server code 1000: the device clock and the server time do not match. */
class TimeNotMatchException :
    BaseHttpException(AppConfig.CODE_TIMEOUT, "time not match")
