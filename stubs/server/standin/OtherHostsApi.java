// Stand-in server (test source root stubs/server): the app's other backend hosts (part 3). Not part of the app.
package standin;

final class OtherHostsApi implements StandIn.Module {
    @Override
    public void register(StandIn server) {
    }
}
