// Stand-in server (test source root stubs/server): the app's own backend — ApiUrls (api.toolsite.example/api3), the
// api.toolsite.example and api.toolbox.example tables, the static files jobs download (stand-in part 1). Not part of
// the app.
package standin;

final class BackendApi implements StandIn.Module {
    @Override
    public void register(StandIn server) {
        // The app names its own backend under many hosts that share one path scheme.
        server.backendHosts("api.toolsite.example", "api.toolbox.example", "api.service.example", "api.imageservice.example",
                "api.sample-tools.example", "api.converter.example", "api.app.example", "api.idphoto.example",
                "api.speech-service.example", "api.queryservice.example", "api.sample-service.example",
                "api.resource-app.example", "api.parser.example", "api.vendor.example", "api.newsfeed.example",
                "api.toolhub.example", "api.sitelist.example", "api.app-service.example", "api.appservice.example",
                "api.appserver.example", "api.favorsync.example", "api.voiceapp.example", "api.sampleapp.example",
                "api.shortlink.example", "api.pricefeed.example", "api.reserves.example", "api.weatherapp.example",
                "api.carsearch.example", "api.recipes.example", "api.horoscope.example", "api.poems.example",
                "api.toolkit.example", "api.toolbox-service.example", "api.lines.example", "api.jokes.example",
                "api.quotes.example", "api.audiohub.example", "api.sample-app.example", "api.magicalbox.cn");

        // Email sign-in: a plain signed-in user made from the request, who is no member.
        server.backend("/api3/tool/api/emailLogin", r -> {
            String email = r.param("email", "");
            String pwd = r.param("pwd", "");
            if (!email.contains("@") || pwd.isEmpty()) {
                return Reply.fail(400, "邮箱或密码错误");
            }
            State.User user = State.signIn(email);
            if (user.password == null) {
                user.password = pwd;
            } else if (!user.password.equals(pwd)) {
                return Reply.fail(400, "邮箱或密码错误");
            }
            return Reply.ok(user.json());
        });
    }
}
