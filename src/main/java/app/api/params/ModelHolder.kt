package app.api.params

import com.elrifen.model.PushNotification

/** A simple wrapper for a PushNotification instance */
internal class ModelHolder(
    val model: PushNotification? = null
)
