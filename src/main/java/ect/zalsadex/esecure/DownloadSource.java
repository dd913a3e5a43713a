/*
 * Picks which recommended app DownloadChoiceListener downloads: MAIL or ESMS.
 */
package ect.zalsadex.esecure;

/**
 * 要下载的推荐应用：e邮或e短信
 */
enum DownloadSource {

    MAIL,
    ESMS
}
