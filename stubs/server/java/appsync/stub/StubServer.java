// Stand-in (stubs/) for the AppSync GraphQL API: the real service cannot be had here.
package appsync.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.Scalars;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Serves POST /graphql for the app's two queries from a JSON data file (facilities, amenities,
 * events), and GET /images/NAME from the images folder beside that file. Binds to localhost only.
 * Usage: StubServer [data file, default stubs/server/sample-data.json] [port, default 8765].
 */
public final class StubServer {
    /** Read from the working folder: run from the repository root. */
    static final Path SCHEMA = Paths.get("stubs/server/schema.graphql");
    /** The day of an occurrence is the day it starts on in the city's zone. */
    static final ZoneId CITY = ZoneId.of("America/New_York");
    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Starts serving; stop it with stop(0). */
    @SuppressWarnings("unchecked")
    public static HttpServer start(String dataFile, int port) throws IOException {
        Path data = Paths.get(dataFile).toAbsolutePath();
        Map<String, Object> content;
        try (Reader in = Files.newBufferedReader(data)) {
            content = GSON.fromJson(in, Map.class);
        }
        List<Map<String, Object>> events = (List<Map<String, Object>>) content.get("events");
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(string("AWSURL"))
                .scalar(string("AWSDATETIME"))
                .type("Query", query -> query
                        // Parks selects the file's facilities and amenities.
                        .dataFetcher("getParks", env -> content)
                        .dataFetcher("getEventsStartingOn", env -> eventsStartingOn(events,
                                env.<Integer>getArgument("month"), env.<Integer>getArgument("day"))))
                .build();
        GraphQL graphql = GraphQL.newGraphQL(new SchemaGenerator()
                .makeExecutableSchema(new SchemaParser().parse(SCHEMA.toFile()), wiring)).build();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/graphql", exchange -> query(exchange, graphql));
        server.createContext("/images/", exchange -> image(exchange, data.resolveSibling("images")));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String data = args.length > 0 ? args[0] : "stubs/server/sample-data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        start(data, port);
        System.out.println("AppSync stand-in at http://localhost:" + port + "/graphql serving " + data);
    }

    /** The events with an occurrence whose start falls on month (1-12) and day in CITY. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> eventsStartingOn(List<Map<String, Object>> events, int month, int day) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : events) {
            for (Map<String, Object> occurrence : (List<Map<String, Object>>) event.get("occurrences")) {
                ZonedDateTime start = OffsetDateTime.parse((String) occurrence.get("start")).atZoneSameInstant(CITY);
                if (start.getMonthValue() == month && start.getDayOfMonth() == day) {
                    found.add(event);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Each AWS scalar is built as a plain string, so its values are not checked against any
     * format; AppSync rejects an AWSURL that is not a valid URL or an AWSDATETIME that is not an
     * ISO 8601 date-time.
     */
    static GraphQLScalarType string(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(Scalars.GraphQLString.getCoercing()).build();
    }

    @SuppressWarnings("unchecked")
    static void query(HttpExchange exchange, GraphQL graphql) throws IOException {
        Map<String, Object> request;
        try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = GSON.fromJson(in, Map.class);
        }
        Map<String, Object> variables = (Map<String, Object>) request.get("variables");
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query((String) request.get("query"))
                .operationName((String) request.get("operationName"))
                .variables(variables != null ? variables : Collections.<String, Object>emptyMap())
                .build();
        String reply = GSON.toJson(graphql.execute(input).toSpecification());
        send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    static void image(HttpExchange exchange, Path folder) throws IOException {
        // Only the last path segment is used, so a request cannot leave the folder.
        Path name = Paths.get(exchange.getRequestURI().getPath()).getFileName();
        Path file = name == null ? null : folder.resolve(name.toString());
        if (!"GET".equals(exchange.getRequestMethod()) || file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = file.toString().endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
