package org.obleria.paas.pkidb.jdbi.example;

import java.util.List;

import javax.naming.ConfigurationException;

import org.jdbi.v3.core.Handle;
import org.jdbi.v3.core.Jdbi;
import org.jdbi.v3.core.mapper.reflect.BeanMapper;
import org.obleria.paas.pkidb.jdbi.JdbiFactory;
import org.obleria.paas.pkidb.jdbi.beans.AssignedRole;
import org.obleria.paas.pkidb.jdbi.beans.Certificate;
import org.obleria.paas.pkidb.jdbi.beans.Configuration;
import org.obleria.paas.pkidb.jdbi.beans.Holder;
import org.obleria.paas.pkidb.jdbi.beans.Request;
import org.obleria.paas.pkidb.jdbi.beans.Role;
import org.obleria.paas.pkidb.jdbi.beans.ServiceRequest;
import org.obleria.paas.pkidb.jdbi.beans.ServiceRequestState;
import org.obleria.paas.pkidb.jdbi.beans.Signer;
import org.obleria.paas.pkidb.jdbi.beans.Subject;
import org.obleria.paas.pkidb.jdbi.beans.Token;
import org.obleria.paas.pkidb.jdbi.beans.TokenAction;
import org.obleria.paas.pkidb.jdbi.dao.ServiceRequestDAO;
import org.obleria.paas.pkidb.jdbi.dao.SubjectDAO;

/**
 * Reads every table in turn and prints the mapped rows.
 */
public class JDBIExample {
	String userName = "foo";
	String password = "foo";
	String url = "jdbc:mariadb://localhost:3306/pkidb";
	
	Jdbi jdbi;

	/**
	 * If the factory throws, only the stack trace is printed and jdbi stays null, so every later
	 * method fails with a NullPointerException.
	 */
	public JDBIExample() {
	    try {
            this.jdbi = JdbiFactory.getInstance();
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
	}

	public void getHolder() {
	    // Mappers are registered on the shared Jdbi, so they apply to every later handle and
	    // attached DAO. Each call registers them again.
	    jdbi.registerRowMapper(BeanMapper.factory(Holder.class));
	    jdbi.registerRowMapper(BeanMapper.factory(ServiceRequest.class));

		// withHandle opens a handle, runs the query, closes the handle and returns the list, so
		// the result stays usable after the handle is gone.
		List<Holder> holders = jdbi.withHandle(handle ->
	    handle.createQuery("select * from Holder")
	        .mapToBean(Holder.class)
	        .list());

		System.out.println(holders);
	}
	
	public void getServiceRequest() {
        jdbi.registerRowMapper(BeanMapper.factory(ServiceRequest.class));

        List<ServiceRequest> serviceRequests = jdbi.withHandle(handle ->
        handle.createQuery("select * from ServiceRequest")
            .mapToBean(ServiceRequest.class)
            .list());

        System.out.println(serviceRequests);
	}
	
	public void getAssignedRoles() {
        jdbi.registerRowMapper(BeanMapper.factory(AssignedRole.class));

        List<AssignedRole> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from AssignedRole")
            .mapToBean(AssignedRole.class)
            .list());

        System.out.println(list);
	}
	
	public void getCertificates() {
        jdbi.registerRowMapper(BeanMapper.factory(Certificate.class));

        List<Certificate> certificates = jdbi.withHandle(handle ->
        handle.createQuery("select * from Certificate")
            .mapToBean(Certificate.class)
            .list());

        System.out.println(certificates);
	}
	
	public void getConfigurations() {
        jdbi.registerRowMapper(BeanMapper.factory(Configuration.class));

        List<Configuration> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Configuration")
            .mapToBean(Configuration.class)
            .list());

        System.out.println(list);
	}
	
	public void getRequests() {
        jdbi.registerRowMapper(BeanMapper.factory(Request.class));

        List<Request> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Request")
            .mapToBean(Request.class)
            .list());

        System.out.println(list);
	}
	
	public void getRoles() {
        jdbi.registerRowMapper(BeanMapper.factory(Role.class));

        List<Role> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Role")
            .mapToBean(Role.class)
            .list());

        System.out.println(list);
	}
	
	public void getServiceRequestStates() {
        jdbi.registerRowMapper(BeanMapper.factory(ServiceRequestState.class));

        List<ServiceRequestState> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from ServiceRequestState")
            .mapToBean(ServiceRequestState.class)
            .list());

        System.out.println(list);
	}
	
	public void getSigners() {
        jdbi.registerRowMapper(BeanMapper.factory(Signer.class));

        List<Signer> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Signer")
            .mapToBean(Signer.class)
            .list());

        System.out.println(list);
	}
	
	public void getToken() {
        jdbi.registerRowMapper(BeanMapper.factory(Token.class));

        List<Token> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Token")
            .mapToBean(Token.class)
            .list());

        System.out.println(list);
	}
	
	public void getTokenAction() {
        jdbi.registerRowMapper(BeanMapper.factory(TokenAction.class));

        List<TokenAction> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from TokenAction")
            .mapToBean(TokenAction.class)
            .list());

        System.out.println(list);
	}

	public static void main(String[] args) {
	    JDBIExample e = new JDBIExample();
	    
	    
	    e.getAssignedRoles();
	    e.getCertificates();
	    e.getConfigurations();
	    e.getHolder();
	    e.getRequests();
	    e.getRoles();
	    e.getServiceRequest();
	    e.getServiceRequestStates();
	    e.getSigners();
	    e.getToken();
	    e.getTokenAction();
	    
	    // This request is only built and is never passed to create, so the lookup below uses
	    // whatever id the new bean holds.
	    ServiceRequest sr = new ServiceRequest();
	    sr.setProcess("ESTCertificateServiceRequest");
	    sr.setTitle("Request Certificate");
	    sr.setState("Created");
	    sr.setLifecycle(1);
	    
	    // DAOs attached here share this handle and can only be used inside the block. Closing the
	    // handle ends them.
	    try(Handle handle = e.jdbi.open()) {
	    	ServiceRequestDAO dao = handle.attach(ServiceRequestDAO.class);
	        System.out.println(dao.getServiceRequest(sr.getId()));
	        
	        SubjectDAO subjectDAO = handle.attach(SubjectDAO.class);
	        
	        // The role name comes first and the Subject type second, matching the order of the
	        // query parameters.
	        List<Subject> estSubjects = subjectDAO.listSubjects(
	                        "ESTServer", Subject.TYPE_TRUST_CENTER);
	        System.out.println(estSubjects);
	        
	        List<Subject> subjects = subjectDAO.listSubjects(
	                Subject.TYPE_TRUST_CENTER);
	        System.out.println(subjects);
	        
	    }
	    
	    // Reads run again after the handle block closes, each on a fresh handle from jdbi.
	    e.getServiceRequest();
	    e.getHolder();
	}
}
