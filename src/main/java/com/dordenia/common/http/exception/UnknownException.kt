package com.dordenia.common.http.exception

import app.http.AppConfig

/** Wraps a throwable that is neither an envelope error nor an HTTP status error. */
class UnknownException(message: String?) :
    BaseHttpException(AppConfig.CODE_UNKNOWN, message)
