/*
 * A short tour of the client against a running server, by default the stand-in on this machine.
 *
 * Run: java -cp target/classes:<dependencies> examples/Example.java [url]
 */

import ai.renreza.RenrezaApiClient;
import ai.renreza.resources.compliance.requests.ErasureRequest;
import ai.renreza.resources.search.requests.SearchRequest;
import ai.renreza.types.DocumentRequest;
import ai.renreza.types.DocumentResponse;
import ai.renreza.types.ErasureRequestResponse;
import ai.renreza.types.ExportRequestResponse;
import ai.renreza.types.FolderRequest;
import ai.renreza.types.RecordRequest;
import ai.renreza.types.SchemaRequest;
import ai.renreza.types.UserRequest;

/**
 * Runs every call in turn on the blocking client. Nothing is caught, so any failing call throws an
 * unchecked exception out of main and the later calls do not run.
 */
public class Example {
    public static void main(String[] args) {
        // With no argument the client targets port 8080 on the local loopback address; the first
        // argument replaces that.
        String url = args.length > 0 ? args[0] : "http://127.0.0.1:8080";
        // Sends the fixed token as a Bearer header on every call; build() needs url set first, and
        // this expression never leaves it null.
        RenrezaApiClient client = RenrezaApiClient.builder().url(url).token("example-token").build();

        // The id from this response is read right away by getDocumentText, so ingestion must come
        // first.
        DocumentResponse doc =
                client.documents().ingestDocument(DocumentRequest.builder().title("Notes").text("hi").build());
        System.out.println("document text: " + client.documents().getDocumentText(doc.getId().get()));
        System.out.println("folder: " + client.folders().createFolder(FolderRequest.builder().name("Inbox").build()));
        // The new record's id flows straight into getRecord.
        String recordId = client.records().createRecord(RecordRequest.builder().typeName("note").build()).getId().get();
        System.out.println("record: " + client.records().getRecord(recordId));
        // Uses the same type name, note, as the record above, and is created before getSchema
        // reads it back by that name.
        client.schemas().createSchema(SchemaRequest.builder().typeName("note").displayName("Note").build());
        System.out.println("schema: " + client.schemas().getSchema("note")
                + "\nsearch: " + client.search().content(SearchRequest.builder().query("note").build()));
        // System.nanoTime makes the external id differ between runs, so rerunning against the same
        // server does not repeat it.
        client.identity().createUser(UserRequest.builder().externalId("user-" + System.nanoTime()).build());
        System.out.println("users: " + client.identity().listUsers());

        // The request id returned here is what reads the erasure request back.
        ErasureRequestResponse erasure = client.compliance()
                .createErasureRequest(ErasureRequest.builder().subjectType("user").subjectId("user-1").build());
        System.out.println("erasure: " + client.compliance().getErasureRequest(erasure.getRequestId().get()));
        // createExport takes no input; its job id is then used to read the export back with
        // getExport.
        ExportRequestResponse export = client.compliance().createExport();
        System.out.println("export: " + client.compliance().getExport(export.getExportJobId().get()));
        System.out.println("ping: " + client.auth().ping());
        System.out.println("jwks: " + client.auth().getJwks());
    }
}
