/*
 * Start and stop calls a screen's presenter gets from its view.
 */
package anda.travel.driver.common.impl;

public interface IBasePresenter {

    /**
     * 开始：同步数据
     */
    void subscribe();

    /**
     * 停止：不再同步数据
     */
    void unsubscribe();
}
