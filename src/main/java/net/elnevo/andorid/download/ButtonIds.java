/*
 * Holds the resource ids of the test screen's two buttons.
 */
package net.elnevo.andorid.download;

/* 测试主窗口中的按钮引用 */
public final class ButtonIds {
	public final static int downloadButton = R.id.downloadButton;
	public final static int activateButton = R.id.activateButton;
}
