/* Stand-in for Fast Android Networking's request priority (see AndroidNetworking.kt). */
package com.androidnetworking.common

enum class Priority { LOW, MEDIUM, HIGH, IMMEDIATE }
