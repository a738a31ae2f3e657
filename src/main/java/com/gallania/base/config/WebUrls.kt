/*
 * Builds the web page addresses the app opens by appending hash routes or html page names to the
 * h5 base URL from EnvConfig.
 */
package com.gallania.base.config

import com.gallania.base.d.EnvConfig

object WebUrls{
    /**
     * Read once when the object is first used, so every URL below reflects the environment at that
     * moment.
     */
    private val baseUrl = EnvConfig.h5Url
    //充值
    val rechargeUrl = "$baseUrl#/recharge"
    //审核
    val auditUrl = "$baseUrl#/audit"
    //实名认证
    val realNameUrl = "$baseUrl#/real"

    //提现
    val putForwardUrl = "$baseUrl#/putforward"

    //帮助
    val HelpUrl = "${baseUrl}help.html"
    //钱包提现
    val walletPutForwardUrl = "$baseUrl#/walletputforwar"

    //协议
    val AgreementUrl = "${baseUrl}agreement.html"
    //视频分享
    val videoShareUrl = "$baseUrl#/videoshare"
    //模特分享
    val modelShareUrl = "$baseUrl#/modelshare"

    /**
     * Unlike the others, this address is not built from the base URL and can only be reassigned
     * inside this object.
     */
    var chatServiceUrl = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM"
        private set
    //朋友圈分享
    val friendCircleShareUrl = "$baseUrl#/fcshare"
    //收入
    val incomeListUrl = "$baseUrl#/incomeList"
    //支出
    val expenditureListUrl = "$baseUrl#/expenditureList"
    //明细
    val spreadDetailsUrl = "$baseUrl#/spreaddetails"

}
