package app.route;

import app.fileshare.WebServiceRequest;

public class RouteSlot {

   public Object buffer;

   public Object dataCallback;

   public Object fieldName;

   public WebServiceRequest listener;

   public void reset() {
   }
}
