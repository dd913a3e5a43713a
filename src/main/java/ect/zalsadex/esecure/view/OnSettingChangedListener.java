/*
 * Callback for one setting item, receiving its new checked state.
 */
package ect.zalsadex.esecure.view;

//每一项配置点的编辑事件
public interface OnSettingChangedListener {

    public void onSettingChanged(boolean checked);

}
