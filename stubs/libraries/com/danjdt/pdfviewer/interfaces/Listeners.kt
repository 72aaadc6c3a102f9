/* Stand-ins for the PdfViewer library's listeners (see PdfViewer.kt). */
package com.danjdt.pdfviewer.interfaces

interface OnErrorListener {
    fun onFileLoadError(e: Exception)
    fun onAttachViewError(e: Exception)
    fun onPdfRendererError(e: Exception)
}

interface OnPageChangedListener {
    fun onPageChanged(page: Int, total: Int)
}
