/*
 * Holds a city entry with its display name, time zone id and offset in hours, which the adapter
 * formats as GMT text.
 */
package app.worldclock;

public final class WorldClockCityItem {
	public final String name;
	public final String timeZoneId;
	public final float offset;

	public WorldClockCityItem(String name, String timeZoneId, float offset) {
		this.name = name;
		this.timeZoneId = timeZoneId;
		this.offset = offset;
	}
}
