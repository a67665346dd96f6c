package device;

public class DeviceInfoHolder {

   public static DeviceInfo instance = new DeviceInfo();
}
