// Stand-in server (test source root stubs/server): the outside web APIs: cn.apihz.cn, apis.tianapi.com and the others (part 4). Not part of the app.
package standin;

final class ThirdPartyApi implements StandIn.Module {
    @Override
    public void register(StandIn server) {
    }
}
