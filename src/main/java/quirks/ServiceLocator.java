package quirks;

/**
 * Finds the device quirks: get(type) gives the quirk of that type when this device has it, and
 * null when it has not.
 */
public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public Object get(Class type) {
        if (type == SizeConfig.class) {
            return SizeConfig.load() ? new SizeConfig() : null;
        }
        if (type == DeviceQuirks.class) {
            return DeviceQuirks.load() ? new DeviceQuirks() : null;
        }
        return null;
    }
}
