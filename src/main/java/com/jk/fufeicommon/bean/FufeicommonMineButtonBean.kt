package com.jk.fufeicommon.bean

import java.io.Serializable

/** An extra row of the mine tab: a tap posts MINE_BUTTON_CLICK with its [id]. */
class FufeicommonMineButtonBean(val id: String, val name: String) : Serializable
