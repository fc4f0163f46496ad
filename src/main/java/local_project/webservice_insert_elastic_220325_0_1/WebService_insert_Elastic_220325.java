/*
 * Runs a JAX-RS service that forwards each POST body as JSON to the configured URL and streams the
 * reply back. post only wraps the body; the forwarding happens later, when the container calls
 * JobResponseOutput.write, which fills the map and closes the client.
 */
package local_project.webservice_insert_elastic_220325_0_1;

import java.io.*;
import java.net.*;
import java.util.*;
import javax.ws.rs.*;
import javax.ws.rs.client.*;
import javax.ws.rs.core.*;
import org.glassfish.jersey.jdkhttp.*;
import org.glassfish.jersey.server.*;

public class WebService_insert_Elastic_220325 {
    String elastic_url = "http://localhost:9200/documents/_doc";

    /**
     * Needs the keys client, elastic_url, restRequest and restResponseStream in the map; the reply
     * body is copied straight into the response stream.
     */
    void tRESTRequest_1_LoopProcess(Map globalMap) throws IOException {
        ((Client) globalMap.get("client")).target((String) globalMap.get("elastic_url")).request()
            .post(Entity.json(((Map) globalMap.get("restRequest")).get("body")), InputStream.class)
            .transferTo((OutputStream) globalMap.get("restResponseStream"));
    }

    @Path("/")
    public static class RestServiceProviderImpl4TalendJob {
        WebService_insert_Elastic_220325 job = new WebService_insert_Elastic_220325();

        @POST
        public StreamingOutput post(byte[] body) {
            return new JobResponseOutput(this, Map.of("body", body));
        }

        void populateRequestWithJobContext(Map globalMap, WebService_insert_Elastic_220325 job) {
            globalMap.put("elastic_url", job.elastic_url);
            // A new client per request, closed by closePassedDataSourceConnections.
            globalMap.put("client", ClientBuilder.newClient());
        }

        void closePassedDataSourceConnections(Map globalMap) {
            ((Client) globalMap.get("client")).close();
        }
    }

    public static void main(String[] args) {
        JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:8088/"),
            new ResourceConfig(RestServiceProviderImpl4TalendJob.class));
    }
}
