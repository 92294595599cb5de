/*
 * Picks the connector list for a route request. It first reads a deeply nested field from the
 * request, passing it with g.c to bq. If bq gives an empty result, the caller's vhalConnectors are
 * used unchanged. Otherwise each element's a() value is written into a newly built message. Either
 * list is then passed to en.a.
 */
@file:JvmName("r")

package com.google.android.libraries.navigation.internal.ys

import com.google.android.libraries.navigation.internal.adf.en
import com.google.android.libraries.navigation.internal.adf.et
import com.google.android.libraries.navigation.internal.aiz.a
import com.google.android.libraries.navigation.internal.ajb.b
import com.google.android.libraries.navigation.internal.ajb.g
import com.google.android.libraries.navigation.internal.ajb.k
import com.google.android.libraries.navigation.internal.ajb.`as`
import com.google.android.libraries.navigation.internal.akp.bq

/**
 * Uses the connectors supported by the request when there are any, otherwise the given
 * [vhalConnectors].
 */
fun a(computeRoutesRequest: b, vhalConnectors: et): et {
  // Each ?: substitutes a fallback object when a level is null, so a request missing any nested
  // level does not throw here.
  val supportedConnectors =
    bq((((computeRoutesRequest.f ?: `as`.g).f ?: k.b).a ?: g.d).b, g.c)
  val connectors =
    if (supportedConnectors.isEmpty()) {
      vhalConnectors
    } else {
      // map keeps the input's order and count, so each request element yields exactly one built
      // message.
      supportedConnectors.map { connector: a ->
        val dsl =
          com.google.android.libraries.navigation.internal.afc.d(
            com.google.android.libraries.navigation.internal.afc.b.c.u()
              as com.google.android.libraries.navigation.internal.afc.a
          )
        val connectorType = connector.a()
        val builder = dsl.b
        // Copy the message before mutating it if it is not mutable yet.
        if (!builder.b_3.o()) {
          builder.r()
        }
        val message = builder.b_3 as com.google.android.libraries.navigation.internal.afc.b
        // Mark the field as present and set it.
        message.a = message.a or 1
        message.b = connectorType
        builder.w() as com.google.android.libraries.navigation.internal.afc.b
      }
    }
  return en.a(connectors)
}
