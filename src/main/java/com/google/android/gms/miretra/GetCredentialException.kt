package com.google.android.gms.miretra

/**
 * type is a plain String, so matching it against the TYPE_ constants below is by string equality;
 * message may be null.
 */
class GetCredentialException(
    /** The error type, as a fully-qualified string.  */
    val type: String, message: String?
) : Exception(message) {
    companion object {
        /**
         * The request failed with an unknown error.
         */
        const val TYPE_UNKNOWN: String =
            "android.credentials.GetCredentialException.TYPE_UNKNOWN"

        /**
         * No applicable credential was available.
         */
        const val TYPE_NO_CREDENTIAL: String =
            "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL"

        /**
         * The user canceled the request.
         */
        const val TYPE_USER_CANCELED: String =
            "android.credentials.GetCredentialException.TYPE_USER_CANCELED"
    }
}
