package com.lormetor.kostar.utils.glide

// Stands in for the Glide generated API (@GlideModule glideName = "ReGlide"), built without the annotation processor.
typealias ReGlide = com.bumptech.glide.Glide
