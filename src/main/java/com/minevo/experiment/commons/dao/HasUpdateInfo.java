package com.minevo.experiment.commons.dao;

import java.util.Date;

/**
 * Counterpart of HasCreateInfo for the latest change: update time, updater ID and updater name,
 * each with getter and setter.
 */
public interface HasUpdateInfo {

    /**
     * 获取更新时间
     * 
     * @return 更新时间
     */
    Date getUpdateTime();

    /**
     * 设置更新时间
     * 
     * @param updateTime 更新时间
     */
    void setUpdateTime(Date updateTime);

    /**
     * 获取更新人ID
     * 
     * @return 更新人ID
     */
    Long getUpdatorId();

    /**
     * 设置更新人ID
     * 
     * @param updatorId 更新人ID
     */
    void setUpdatorId(Long updatorId);

    /**
     * 获取更新人名称
     * 
     * @return 更新人名称
     */
    String getUpdatorName();

    /**
     * 设置更新人名称
     * 
     * @param updatorName 更新人名称
     */
    void setUpdatorName(String updatorName);

}
