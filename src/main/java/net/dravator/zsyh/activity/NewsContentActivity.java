package net.dravator.zsyh.activity;

/**
 * 新闻文本: a text article of the bundle's "id", shown as the detail screen shows it.
 */
public class NewsContentActivity extends NewsDetailActivity {
}
