/*
 * Stores one period of captivity for a PrisonerOfWar entry: the capture and release dates, where
 * the person was held, who supplied the data, and when it was entered. The days-in-captivity count
 * is a stored value that this class never derives from the two dates. It must be set on its own
 * and can disagree with them.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * One period of captivity.
 */
public class POWEpisode extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private ImpreciseDate captureDate;
	private ImpreciseDate releaseDate;
	private String confinementLocation;
	private String campLocation;
	private String dataSource;
	private Date dateEntered;
	/**
	 * Integer object, null when not recorded; setCaptureDate and setReleaseDate do not update it.
	 */
	private Integer numberOfDaysInCaptivity;
	/**
	 * Owning entry; PrisonerOfWar.addEpisode sets it and PrisonerOfWar.removeAllEpisodes clears it
	 * to null.
	 */
	private PrisonerOfWar prisonerOfWar;

	public ImpreciseDate getCaptureDate() {
		return this.captureDate;
	}

	public void setCaptureDate(ImpreciseDate captureDate) {
		this.captureDate = captureDate;
	}

	public ImpreciseDate getReleaseDate() {
		return this.releaseDate;
	}

	public void setReleaseDate(ImpreciseDate releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getConfinementLocation() {
		return this.confinementLocation;
	}

	public void setConfinementLocation(String confinementLocation) {
		this.confinementLocation = confinementLocation;
	}

	public String getCampLocation() {
		return this.campLocation;
	}

	public void setCampLocation(String campLocation) {
		this.campLocation = campLocation;
	}

	public String getDataSource() {
		return this.dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public Date getDateEntered() {
		return this.dateEntered;
	}

	public void setDateEntered(Date dateEntered) {
		this.dateEntered = dateEntered;
	}

	public Integer getNumberOfDaysInCaptivity() {
		return this.numberOfDaysInCaptivity;
	}

	public void setNumberOfDaysInCaptivity(Integer numberOfDaysInCaptivity) {
		this.numberOfDaysInCaptivity = numberOfDaysInCaptivity;
	}

	public PrisonerOfWar getPrisonerOfWar() {
		return this.prisonerOfWar;
	}

	public void setPrisonerOfWar(PrisonerOfWar prisonerOfWar) {
		this.prisonerOfWar = prisonerOfWar;
	}
}
