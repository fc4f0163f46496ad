/*
 * Starts a one-node Elasticsearch cluster, launches the service, posts an empty JSON object and
 * expects the reply to report a created document.
 */
package local_project.webservice_insert_elastic_220325_0_1;

import static org.junit.Assert.*;

import javax.ws.rs.client.*;
import org.codelibs.elasticsearch.runner.ElasticsearchClusterRunner;
import org.junit.Test;

public class WebService_insert_Elastic_220325Test {
    @Test
    public void indexesPostedDocument() {
        new ElasticsearchClusterRunner().build("-numOfNode", "1", "-baseHttpPort", "9199");
        WebService_insert_Elastic_220325.main(null);
        String answer = ClientBuilder.newClient().target("http://localhost:8088/").request()
            .post(Entity.json("{}"), String.class);
        // The reply is the failure message, so it shows what came back.
        assertTrue(answer, answer.contains("\"result\":\"created\""));
    }
}
