/* Stand-in for Fast Android Networking's error (see AndroidNetworking.kt): the reply's body and HTTP code; no body (null, code 0) when the connection failed. */
package com.androidnetworking.error

class ANError(val errorBody: String?, val errorCode: Int) : Exception(errorBody)
