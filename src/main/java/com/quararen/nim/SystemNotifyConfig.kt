package com.quararen.nim

//系统通知前缀
val prefix: String = "system_notify"
