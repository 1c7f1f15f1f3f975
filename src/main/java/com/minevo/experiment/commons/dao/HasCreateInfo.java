package com.minevo.experiment.commons.dao;

import java.util.Date;

/**
 * Entity that carries creation time, creator ID and creator name; the org ID accessors are
 * declared here too.
 */
public interface HasCreateInfo {

    /**
     * 获取创建时间
     *
     * @return 创建时间
     */
    Date getCreateTime();

    /**
     * 设置创建时间
     *
     * @param createTime 创建时间
     */
    void setCreateTime(Date createTime);

    /**
     * 获取创建人ID
     *
     * @return 创建人ID
     */
    Long getCreatorId();

    /**
     * 设置创建人ID
     *
     * @param creatorId 创建人ID
     */
    void setCreatorId(Long creatorId);

    /**
     * 获取创建人名称
     *
     * @return 创建人名称
     */
    String getCreatorName();

    /**
     * 设置创建人名称
     *
     * @param creatorName 创建人名称
     */
    void setCreatorName(String creatorName);

    void setOrgId(Long orgId);

    Long getOrgId();

}
