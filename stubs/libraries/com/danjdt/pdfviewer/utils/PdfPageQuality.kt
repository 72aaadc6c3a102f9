/* Stand-in for the PdfViewer library's page quality (see PdfViewer.kt). */
package com.danjdt.pdfviewer.utils

enum class PdfPageQuality { QUALITY_1080 }
