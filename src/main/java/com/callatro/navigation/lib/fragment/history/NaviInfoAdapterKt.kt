package com.callatro.navigation.lib.fragment.history
