package com.dordenia.common.http.exception

import app.http.AppConfig

/** The body could not be read as the expected envelope. */
class ConvertEntityException(message: String?) :
    BaseHttpException(AppConfig.CODE_RESPONSE_ERROR, message)
