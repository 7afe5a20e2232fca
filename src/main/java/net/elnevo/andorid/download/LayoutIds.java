/*
 * Holds the layout resource id used by the test activity.
 */
package net.elnevo.andorid.download;

/* 测试主窗口的布局引用 */
public final class LayoutIds {
	public final static int mainLayout = R.layout.activity_main;
}
