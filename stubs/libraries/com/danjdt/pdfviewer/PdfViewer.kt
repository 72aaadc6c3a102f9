/*
 * Stand-in for the PdfViewer library (com.danjdt:pdfviewer), which no registry serves. It is not a
 * renderer: it fetches the document, counts its pages, shows a row per page in the root view and
 * reports the first page; a failed fetch goes to the error listener.
 */
package com.danjdt.pdfviewer

import android.view.ViewGroup
import android.widget.TextView
import com.danjdt.pdfviewer.interfaces.OnErrorListener
import com.danjdt.pdfviewer.interfaces.OnPageChangedListener
import com.danjdt.pdfviewer.utils.PdfPageQuality
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

class PdfViewer private constructor(private val builder: Builder) {

    class Builder(val rootView: ViewGroup, val scope: CoroutineScope) {
        var onErrorListener: OnErrorListener? = null
        var onPageChangedListener: OnPageChangedListener? = null
        var renderDispatcher: CoroutineDispatcher = Dispatchers.IO

        fun setMaxZoom(zoom: Float) = this

        fun setZoomEnabled(enabled: Boolean) = this

        fun quality(quality: PdfPageQuality) = this

        fun setOnErrorListener(listener: OnErrorListener) = apply { onErrorListener = listener }

        fun setOnPageChangedListener(listener: OnPageChangedListener) = apply { onPageChangedListener = listener }

        fun setRenderDispatcher(dispatcher: CoroutineDispatcher) = apply { renderDispatcher = dispatcher }

        fun build() = PdfViewer(this)
    }

    fun load(url: String) {
        builder.scope.launch(Dispatchers.Main) {
            val pageCount = try {
                withContext(builder.renderDispatcher) {
                    val document = URL(url).readBytes().toString(Charsets.ISO_8859_1)
                    Regex("/Type\\s*/Page(?!s)").findAll(document).count()
                }
            } catch (e: Exception) {
                builder.onErrorListener?.onFileLoadError(e)
                return@launch
            }
            for (page in 1..pageCount) {
                builder.rootView.addView(TextView(builder.rootView.context).apply { text = "Page $page of $pageCount" })
            }
            builder.onPageChangedListener?.onPageChanged(1, pageCount)
        }
    }
}
