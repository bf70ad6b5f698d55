/*
 * A short tour of the client against a running server, by default the stand-in on this machine.
 *
 * Run: java -cp target/classes:<dependencies> examples/Example.java [url]
 */

import ai.renreza.RenrezaApiClient;
import ai.renreza.resources.compliance.requests.ErasureRequest;
import ai.renreza.types.ErasureRequestResponse;
import ai.renreza.types.ExportRequestResponse;

public class Example {
    public static void main(String[] args) {
        String url = args.length > 0 ? args[0] : "http://127.0.0.1:8080";
        RenrezaApiClient client = RenrezaApiClient.builder().url(url).token("example-token").build();

        ErasureRequestResponse erasure = client.compliance()
                .createErasureRequest(ErasureRequest.builder().subjectType("user").subjectId("user-1").build());
        System.out.println("erasure: " + client.compliance().getErasureRequest(erasure.getRequestId().get()));
        ExportRequestResponse export = client.compliance().createExport();
        System.out.println("export: " + client.compliance().getExport(export.getExportJobId().get()));
        System.out.println("ping: " + client.auth().ping());
        System.out.println("jwks: " + client.auth().getJwks());
    }
}
