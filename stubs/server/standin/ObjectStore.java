// Stand-in server (test source root stubs/server): the object store that the COS stand-in uploads to, and the uploads.example addresses it serves back. Not part of the app.
package standin;

final class ObjectStore implements StandIn.Module {
    @Override
    public void register(StandIn server) {
    }
}
