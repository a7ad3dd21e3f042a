package com.example.platformcore.global

/**
 * 非静态配置
 */
object IvyConstants {
    /**
     * 加密方式RSA，公钥放到Android客户端中
     */
    var RSA_PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHoHxhIGmHcp7U0FgHZVWE7eXLeL1SyIr3TAzQLpZsHacDYqHozZQAPyezAzquwRTE0KXoj8jj4bJstj77COH1mZjlYCcqpNSy4IW5vyTanQvhy2CeR1/VQAC3VSYeTv3+rO/iB3pnS9JKBuGE7qv1jHWRAiA0ZTtpFb+iI8D//wIDAQAB"
}
