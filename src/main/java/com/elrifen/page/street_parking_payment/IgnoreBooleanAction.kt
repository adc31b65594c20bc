package com.elrifen.page.street_parking_payment

// Callback that ignores the Boolean it receives
val IgnoreBooleanAction: (Boolean) -> Unit = {}
