/*
 * Fragment hosted by DashboardActivity that lays out a grievance form: it adjusts the host's
 * header views, shows or hides the basic-information card depending on whether stored user details
 * exist, underlines the two section headings, and wires three dropdown fields and an attachment
 * button. Each dropdown opens a PopupMenu and copies the chosen item's title into its field. The
 * attachment button offers gallery or camera, and both results come back through onActivityResult,
 * matched by the GALLERY and CAMERA request codes, to fill the same preview ImageView. Camera
 * thumbnails are also written as PNG files under external storage and passed to the media scanner.
 */
package com.rennonix.activitys.raiseagrievancefragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.rennonix.R
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.commonfunction.CommonFunction

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

class RaiseAGrievance : Fragment()
{
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * tell a gallery pick from a camera capture, so the two values must stay distinct.
     */
    private val GALLERY = 1
    private val CAMERA = 2

    companion object
    {
        // Appended to the external storage root by string concatenation rather than File(parent,
        // child), so the leading slash is what separates the two path parts.
        private val IMAGE_DIRECTORY = "/RennoNix"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_raise_a_grievance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Runs only after the view exists, because the later steps look up controls through
        // requireView(), which throws before the view is created.
        prerequisites()

        loadControlAccordingToUser()

        underlineControlTitle()

        setControlClickEvent()
    }

    /**
     * Casts the host to DashboardActivity for every lookup, so this fragment only works inside
     * that activity; any other host throws ClassCastException here.
     */
    private fun prerequisites()
    {
        //Show Back And Title
        (this.activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        (this.activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
        (this.activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
        (this.activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text= resources.getText(R.string.page_title_raise_a_grievance)

        (this.activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
        (this.activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
        (this.activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE
        (this.activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener { (this.activity as DashboardActivity).backButtonClicked() }
    }

    /**
     * The grievance detail card is made visible in both branches; only the basic information card
     * changes, and it is hidden when CommonFunction reports stored user details.
     */
    private fun loadControlAccordingToUser()
    {
        //If user details are found then hide basic information detail
        if(context != null && CommonFunction().checkUserDetail(requireContext()))
        {
            requireView().findViewById<CardView>(R.id.cardview_basic_information).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardview_grievance_detail).visibility = View.VISIBLE
        }
        else//if no user is found then show basic information detail
        {
            requireView().findViewById<CardView>(R.id.cardview_basic_information).visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardview_grievance_detail).visibility = View.VISIBLE
        }
    }

    private fun underlineControlTitle()
    {
        //Underline Control Title
        val bBasicInformation = SpannableString(requireView().findViewById<TextView>(R.id.tv_raise_a_grievance_basic_information).text)
        // The span covers the whole current text, from index 0 to its length, so a heading of 17
        // characters gets an underline over 0..17; flags of 0 apply no special span behaviour.
        bBasicInformation.setSpan(UnderlineSpan(), 0, requireView().findViewById<TextView>(R.id.tv_raise_a_grievance_basic_information).text.length, 0)
        // The spannable has to be set back on the TextView, because building it from the text
        // leaves the displayed text unchanged.
        requireView().findViewById<TextView>(R.id.tv_raise_a_grievance_basic_information).setText(bBasicInformation)

        val bGrievanceDetails = SpannableString(requireView().findViewById<TextView>(R.id.tv_raise_a_grievance_title).text)
        bGrievanceDetails.setSpan(UnderlineSpan(), 0, requireView().findViewById<TextView>(R.id.tv_raise_a_grievance_title).text.length, 0)
        requireView().findViewById<TextView>(R.id.tv_raise_a_grievance_title).setText(bGrievanceDetails)
    }

    private fun setControlClickEvent()
    {
        //clicklistener on control
        requireView().findViewById<TextView>(R.id.et_raise_a_grievance_type).setOnClickListener { openGrievanceTypePopup() }
        requireView().findViewById<TextView>(R.id.et_raise_a_grievance_country).setOnClickListener { openGrievanceCountryPopup() }
        requireView().findViewById<TextView>(R.id.et_raise_a_grievance_query_type).setOnClickListener { openGrievanceQueryTypePopup() }
        // The attachment button does not launch an intent directly; it first asks through a dialog
        // which image source to use.
        requireView().findViewById<ImageButton>(R.id.imgButton_raise_a_grievance_attachment).setOnClickListener { showPictureDialog() }

    }
    private fun openGrievanceTypePopup()
    {
        // The popup is anchored to the field it fills, so it opens next to that control.
        val popup = PopupMenu(context, requireView().findViewById<TextView>(R.id.et_raise_a_grievance_type))
        //Inflating the Popup using xml file
        popup.menuInflater.inflate(R.menu.menugrievance_type, popup.menu)

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener { item ->

            when(item.itemId)
            {
                R.id.menu_grievance_type_innovator -> {
                    // Every branch writes the selected item's title into the field, so the field
                    // shows the menu resource's label text; a menu id not listed here leaves the
                    // field as it was.
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_type).setText(item.title)
                }
                R.id.menu_grievance_type_mentor -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_type).setText(item.title)
                }
                R.id.menu_grievance_type_nodal_institute -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_type).setText(item.title)
                }
                R.id.menu_grievance_type_public -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_type).setText(item.title)
                }
            }

            // Returning true reports the click as handled, whichever branch ran.
            true
        }

        popup.show() //showing popup menu

    }
    private fun openGrievanceCountryPopup()
    {
        val popup = PopupMenu(context, requireView().findViewById<TextView>(R.id.et_raise_a_grievance_country))
        //Inflating the Popup using xml file
        popup.menuInflater.inflate(R.menu.menugrievance_country, popup.menu)

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener { item ->

            when(item.itemId)
            {
                R.id.menu_grievance_country_australia -> {
                    // Same pattern as the grievance type popup: the chosen country's menu title
                    // becomes the field text.
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_country).setText(item.title)
                }
                R.id.menu_grievance_country_canada -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_country).setText(item.title)
                }
                R.id.menu_grievance_country_india  -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_country).setText(item.title)
                }
                R.id.menu_grievance_country_usa  -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_country).setText(item.title)
                }
            }

            true
        }

        popup.show() //showing popup menu

    }
    private fun openGrievanceQueryTypePopup()
    {
        val popup = PopupMenu(context, requireView().findViewById<TextView>(R.id.et_raise_a_grievance_query_type))
        //Inflating the Popup using xml file
        popup.menuInflater.inflate(R.menu.menugrievance_query_type, popup.menu)

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener { item ->

            when(item.itemId)
            {
                R.id.menu_grievance_query_type_funding_support -> {
                    // The five query-type branches behave the same way and differ only in which
                    // menu id they match.
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_query_type).setText(item.title)
                }
                R.id.menu_grievance_query_type_incubation_support -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_query_type).setText(item.title)
                }
                R.id.menu_grievance_query_type_other_querys  -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_query_type).setText(item.title)
                }
                R.id.menu_grievance_query_type_public_procurement -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_query_type).setText(item.title)
                }
                R.id.menu_grievance_query_type_regulatory_issues  -> {
                    requireView().findViewById<TextView>(R.id.et_raise_a_grievance_query_type).setText(item.title)
                }
            }

            true
        }

        popup.show() //showing popup menu

    }

    private fun showPictureDialog() {
        val pictureDialog = AlertDialog.Builder(context)
        pictureDialog.setTitle("Select Action")
        val pictureDialogItems = arrayOf("Select image from gallery", "Capture photo from camera")
        // The index passed as which follows the order of pictureDialogItems, so 0 and 1 below must
        // stay aligned with that array.
        pictureDialog.setItems(pictureDialogItems
        ) { dialog, which ->
            when (which) {
                0 -> chooseImageFromGallery()
                1 -> takePhotoFromCamera()
            }
        }
        pictureDialog.show()
    }

    fun chooseImageFromGallery() {
        val galleryIntent = Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        // ACTION_PICK on the external images collection returns the chosen image's content URI in
        // the result intent's data, which the GALLERY branch reads.
        startActivityForResult(galleryIntent, GALLERY)
    }

    private fun takePhotoFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without an output URI, the camera app returns only a small thumbnail Bitmap in the
        // result extras under "data", which the CAMERA branch reads.
        startActivityForResult(intent, CAMERA)
    }
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not examined, so a branch runs only if the returned intent carries the
        // expected payload; a cancelled pick usually returns null data and so changes nothing.
        if (requestCode == GALLERY)
        {
            if (data != null)
            {
                val contentURI = data.data
                if(contentURI != null)
                {
                    try {
                        // ImageDecoder exists only from API 28, so older devices decode through
                        // MediaStore.Images.Media.getBitmap instead.
                        if (Build.VERSION.SDK_INT < 28) {
                            val bitmap = MediaStore.Images.Media.getBitmap(context?.contentResolver, contentURI)
                            requireView().findViewById<ImageView>(R.id.img_raise_a_grievance_preview).setImageBitmap(bitmap)

                        } else {
                            // If the fragment has no context, the !! throws here, the catch below
                            // logs it, and the preview stays unchanged.
                            val source = ImageDecoder.createSource(context?.contentResolver!!, contentURI)
                            val bitmap = ImageDecoder.decodeBitmap(source)
                            requireView().findViewById<ImageView>(R.id.img_raise_a_grievance_preview).setImageBitmap(bitmap)

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

        } else if (requestCode == CAMERA && data != null) {
            // If the extras are missing or "data" is not a Bitmap, the safe cast yields null and
            // the method returns before showing, saving or toasting anything.
            val thumbnail = data.extras?.get("data") as? Bitmap ?: return
            val myImageView = requireView().findViewById<ImageView>(R.id.img_raise_a_grievance_preview)

            myImageView.setImageBitmap(thumbnail)

            // Only camera captures are saved to disk; gallery picks are shown in the preview but
            // not copied.
            saveImage(thumbnail)

            Toast.makeText(context, "Photo Show!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the absolute path of the written PNG, or an empty string when any file step throws
     * IOException.
     */
    fun saveImage(myBitmap:Bitmap):String
    {
        var bytes = ByteArrayOutputStream()
        // The bitmap is compressed into an in-memory buffer first, and those bytes are copied to
        // the file once it has been created.
        myBitmap.compress(Bitmap.CompressFormat.PNG, 90, bytes)
        var wallpaperDirectory =  File(
            (Environment.getExternalStorageDirectory()).toString() + IMAGE_DIRECTORY)
        // have the object build the directory structure, if needed.
        Log.d("fee",wallpaperDirectory.toString())
        // mkdirs creates every missing parent level; if it fails, the later createNewFile throws
        // IOException and the method returns "".
        if (!wallpaperDirectory.exists())
        {

            wallpaperDirectory.mkdirs()
        }

        try
        {
            Log.d("heel",wallpaperDirectory.toString())
            // The file name is the current time in epoch milliseconds followed by ".png"; two
            // saves in the same millisecond get the same name, createNewFile then returns false,
            // and the FileOutputStream overwrites the earlier file.
            var f = File(wallpaperDirectory, ((Calendar.getInstance()
                .getTimeInMillis()).toString() + ".png"))
            f.createNewFile()
            var fo = FileOutputStream(f)
            fo.write(bytes.toByteArray())
            // Asks the media scanner to index the new file as image/png so gallery apps can list
            // it; the null callback means no completion notice comes back.
            MediaScannerConnection.scanFile(context, arrayOf(f.getPath()), arrayOf("image/png"), null)
            fo.close()
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath())

            return f.getAbsolutePath()
        }
        catch (e1: IOException){
            e1.printStackTrace()
        }
        // Reached only after an IOException, so callers must treat an empty string as "no file
        // written".
        return ""
    }

}
