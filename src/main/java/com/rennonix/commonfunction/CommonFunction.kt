package com.rennonix.commonfunction

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.StrictMode
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.commons.constantstring.ConstantStrings

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class CommonFunction {

    /** To return a boolean show whether the email address is valid **/
    fun isValidEmail(email: EditText): Boolean {
        // The whole text must match the pattern, so leading or trailing spaces make it invalid.
        return Patterns.EMAIL_ADDRESS.matcher(email.text.toString()).matches()
    }

    /** To return a boolean show whether the given string is empty or null **/
    fun isNullOrEmpty(str: String?): Boolean {
        // Whitespace-only strings count as not empty.
        if (str != null && !str.isEmpty())
            return false
        return true
    }

    /** For showing alert with ok button **/
    fun callAlertDialog(context: Context, appName: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(appName)
        builder.setMessage(message)
        // The empty handler means OK only dismisses the dialog.
        builder.setPositiveButton("OK"){dialogInterface, which ->
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /** To return a boolean show whether the internet status **/
    fun isOnline(): Boolean {
        var isConnected = false // Initial Value
        try
        {
            // The permit-all policy lets the request below run on the calling thread and stays set
            // on that thread afterwards.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            // The check URL can be overridden by a system property and falls back to the default
            // URL.
            val url = URL(System.getProperty("rennonix.onlineCheckURL", "https://www.google.com/"))
            val connection = url.openConnection() as HttpURLConnection
            // This 2000 ms limit covers only the connect; the response read has no timeout set
            // here.
            connection.connectTimeout = 2000
            connection.connect()
            // Only an exact 200 counts as online; redirects and other codes report offline.
            if (connection.responseCode == 200) {
                isConnected = true
            }
            connection.disconnect()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return isConnected
    }

    /** Used to set keyboard down on editText end editing **/
    fun passEditViewFoucsChange(editText: EditText, context: Context): Unit {
        editText.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus == false ) {
                /// Hide keyboard
                hideKeyboard(editText, context)
            }
        })
    }

    /** To close keyboard thought code **/
    fun hideKeyboard(editText: EditText, context: Context) {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0)
    }

    /** Used to hide keyboard on view click **/
    fun hideSoftKeyboardOnViewClick(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = activity.currentFocus ?: return
        imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }

    /** Used to check keyboard is visible/showing **/
    fun checkIsKeyBoardShow(activity: Activity): Boolean {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isAcceptingText
    }

    /** For storing user token to userdefault **/
    fun storeUserTokenToUserDefault(context: Context, tokenString: String) {
        val prefs: SharedPreferences = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("userTokenStringValue", tokenString)
        // commit writes to disk before returning, unlike the apply calls elsewhere.
        editor.commit()
    }

    /** To return a boolean show user credential available or not **/
    fun checkUserDetail(context: Context): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val token = prefs.getString("userTokenStringValue", "").toString()
        if (token.length > 0) {
            return true
        }else{
            return false
        }
    }

    /** To return credential token to call api **/
    fun getBearerTokenToPostToServer(context: Context): String {
        var retString = ""
        if (this.checkUserTokenDetail(context)) {
            val prefs: SharedPreferences = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
            // Without a stored token the result is an empty string rather than a bare "Bearer "
            // prefix.
            retString = "Bearer " + (prefs.getString("userTokenStringValue", "") as String)
        }
        return retString
    }

    /** To return a boolean show user credential available or not **/
    fun checkUserTokenDetail(context: Context): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val token = prefs.getString("userTokenStringValue", "").toString()
        if (token.length > 0) {
            return true
        }else{
            return false
        }
    }

    /** To return a Json object **/
    fun convertToJsonString(item: JSONObject): JsonObject {
        val gson = Gson()
        val jsonString = gson.toJson(item)
        // Gson serialises the JSONObject by its fields, so the entries end up under its internal
        // map field; the cast throws if that field is missing.
        val jsonObj = JsonParser().parse(jsonString).asJsonObject
        val retJsonObject: JsonObject = jsonObj.get("nameValuePairs") as JsonObject
        return retJsonObject
    }

    /** To return the error body as a Json object; an empty one when there is no body or it is not Json **/
    fun errorBodyToJson(errorBody: String?): JSONObject {
        // Null, empty or non-Json input gives an empty object instead of an exception.
        return try { JSONObject(errorBody ?: "{}") } catch (e: JSONException) { JSONObject() }
    }

    /** To return the message between the brackets after the first colon of the error body; null when there is no body **/
    fun messageFromErrorBody(errorBody: String?): String? {
        // For the body {"error":["bad"]} this returns "bad" with its quotes kept; a missing colon
        // or bracket leaves that step's input unchanged.
        return errorBody?.substringAfter(":")?.substringAfter("[")?.substringBefore("]")
    }

    /** To store user detail to user defaults**/
    fun storeUserDetails(context: Context, itemString: String) {
        val prefs: SharedPreferences = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        val gson: Gson  = Gson()
        val jsonString: String = gson.toJson(ConstantStrings.userBasicProfileDetails)
        editor.putString("USER_PROFILE_DETAIL", jsonString)
        editor.apply()
    }

    /** To store user type to user defaults**/
    fun storeUserType(context: Context, regTypeId: Int) {
        // Ids other than 1 to 4 store an empty string, the same value logout writes.
        var valueToStore: String = ""
        if (regTypeId == 1) {
            valueToStore = ConstantStrings.kUserTypeStartUp
        } else if (regTypeId == 2) {
            valueToStore = ConstantStrings.kUserTypeNodalInstitute
        } else if (regTypeId == 3) {
            valueToStore = ConstantStrings.kUserTypeMentor
        } else if (regTypeId == 4) {
            valueToStore = ConstantStrings.kUserTypeOtherInstitute
        }
        val prefs: SharedPreferences = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("USER_TYPE", valueToStore)
        editor.apply()
    }

    /** To return user type from user defaults**/
    fun getUserType(context: Context): String {
        val prefs: SharedPreferences = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        return prefs.getString("USER_TYPE", "").toString()
    }

    /** While call Log out :: To remove user details from user defaults and return whether the token is cleared **/
    fun callLogOutForUserAndRemovePref(context: Context): Boolean {
        val prefs: SharedPreferences = context.getSharedPreferences("PREF_PERSONAL_DATA", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString("userTokenStringValue", "")
        editor.putString("USER_PROFILE_DETAIL", "")
        editor.putString("USER_TYPE", "")
        editor.apply()
        // apply updates the in-memory values at once, so this read already sees the cleared token.
        val token = prefs.getString("userTokenStringValue", "").toString()
        if (token.length == 0) {
            return true
        }else{
            return false
        }
    }

    /** To convert a string given date into long date formatted string **/
    fun convertStringToDateAndInString(stringDate: String): String {

        // The input must be an ISO local date-time with a time part; a bare date or one with an
        // offset throws DateTimeParseException. The time is dropped.
        val dateTime: LocalDateTime = LocalDateTime.parse(stringDate)
        val date: LocalDate = dateTime.toLocalDate()

        // The US locale fixes English month names in month, day, year order.
        val formatter: DateTimeFormatter? = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
            .withLocale(Locale.US)
        return date.format(formatter)
    }

    /** To convert a string given date into MM-dd-yyyy formatted string **/
    fun convertStringToDateAndInStringToPostToServer(stringDate: String): String {

        val dateTime: LocalDateTime = LocalDateTime.parse(stringDate)
        val date: LocalDate = dateTime.toLocalDate()

        // MM is the two-digit month and yyyy the year, both zero-padded.
        val formatter: DateTimeFormatter? = DateTimeFormatter.ofPattern("MM-dd-yyyy");
        return date.format(formatter)
    }

    /** Base64 encode a string **/
    fun String.encode(): String {
        var data: ByteArray = this.toByteArray(Charset.forName("UTF-8"))
        // DEFAULT wraps lines at 76 characters and ends the output with a newline.
        var base64: String = Base64.encodeToString(data, Base64.DEFAULT)
        return base64
    }

    /** Base64 decode a string **/
    fun String.decode(): String {
        // Newlines are ignored when decoding, but other characters outside the Base64 alphabet
        // throw IllegalArgumentException.
        var data: ByteArray = Base64.decode(this, Base64.DEFAULT)
        var text: String = String(data, Charset.forName("UTF-8"))
        return text
    }

    /** To return user profile type as string **/
    fun getProfileType(): String {
        return "Innovator"
    }
}
