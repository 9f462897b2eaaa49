package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.AssetInfo;

import java.io.Serializable;

/**
 * Array of assets as handed to or received from external callers.
 */
public class AssetCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private AssetInfo[] asset;

	public AssetCollection() {
	}

	/**
	 * Stores the caller's array itself, not a copy; later changes on either side are shared.
	 */
	public AssetCollection(AssetInfo[] asset) {
		this.asset = asset;
	}

	public AssetInfo[] getAsset() {
		return asset;
	}

	public void setAsset(AssetInfo[] asset) {
		this.asset = asset;
	}
}
