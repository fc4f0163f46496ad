/*
 * Streams the reply to one POST: write builds a map holding this call's output stream and request,
 * has the provider add the target URL and a new client, and runs the job, which writes the
 * upstream reply into the stream. Any wrapping closure follows, any failure becomes an HTTP 500,
 * and the provider is always handed the map to close the client.
 */
package local_project.webservice_insert_elastic_220325_0_1;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

class JobResponseOutput implements StreamingOutput {
    final WebService_insert_Elastic_220325.RestServiceProviderImpl4TalendJob provider;
    private final Map request;

    JobResponseOutput(
        WebService_insert_Elastic_220325.RestServiceProviderImpl4TalendJob provider, Map request) {
        this.provider = provider;
        this.request = request;
    }

    public void write(OutputStream output) {
        // A fresh map per call keeps each request's stream and data separate.
        Map<String, Object> globalMap = new HashMap<>();

        try {
            globalMap.put("restResponseStream", output);
            globalMap.put("restRequest", this.request);
            // Must run before the loop process, which reads the client and URL this call puts in
            // the map.
            this.provider.populateRequestWithJobContext(globalMap, this.provider.job);
            this.provider.job.tRESTRequest_1_LoopProcess(globalMap);
            // Appended only after the job's output, so the closing text ends the response body.
            if (globalMap.containsKey("restResponseWrappingClosure")) {
                output.write(((String)globalMap.get("restResponseWrappingClosure")).getBytes());
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            throw new WebApplicationException(ex, Response.Status.INTERNAL_SERVER_ERROR);
        } finally {
            // Runs on success or failure, so connections held in this call's map are always
            // closed.
            this.provider.closePassedDataSourceConnections(globalMap);
        }

    }

}
