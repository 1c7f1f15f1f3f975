/*
 * Lets an entity expose and accept the tenant ID it belongs to.
 */
package com.minevo.experiment.commons.dao;

public interface IsTenantEntity {
	Long getTenantId();
	void setTenantId(Long tenantId);
}
