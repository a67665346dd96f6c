package device;

public class DeviceInfoHolder {

   // The one DeviceInfo the open SDK's calls share; made with the class, as nothing else creates it.
   public static DeviceInfo instance = new DeviceInfo();
}
