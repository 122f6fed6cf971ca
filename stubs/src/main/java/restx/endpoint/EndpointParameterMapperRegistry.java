// Stand-in for the host framework.
package restx.endpoint;

public class EndpointParameterMapperRegistry {
}
