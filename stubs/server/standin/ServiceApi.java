// Stand-in server (test source root stubs/server): the endpoints on api.service.example (part 2). Not part of the app.
package standin;

final class ServiceApi implements StandIn.Module {
    @Override
    public void register(StandIn server) {
    }
}
