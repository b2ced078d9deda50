package com.baidu.newapp.base.skin

/** Which skin a view's colours follow: the VIP skin or the model-4 skin. */
enum class SkinChangeType {
    VIP,
    MODEL_4
}
