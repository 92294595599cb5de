/*
 * What the Google navigation screen can use once the Navigation SDK has handed out its Navigator.
 */
package com.callatro.navigation.lib.google

import com.google.android.libraries.navigation.Navigator

class InitializedNavScope(val navigator: Navigator)
