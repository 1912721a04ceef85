/*
 * Demonstration program that reads the pkidb database through Jdbi. It obtains one shared Jdbi
 * instance from JdbiFactory, then dumps whole tables, mapping each row to a bean or DTO and
 * printing the list. main runs every dump, attaches ServiceRequestDAO and SubjectDAO to a single
 * handle for a service-request lookup and two subject listings, then repeats two of the dumps.
 */
package org.obleria.paas.pkidb.jdbi.example;

import java.util.List;

import javax.naming.ConfigurationException;

import org.jdbi.v3.core.Handle;
import org.jdbi.v3.core.Jdbi;
import org.jdbi.v3.core.mapper.reflect.BeanMapper;
import org.obleria.paas.pkidb.jdbi.JdbiFactory;
import org.obleria.paas.pkidb.jdbi.beans.Certificate;
import org.obleria.paas.pkidb.jdbi.beans.Configuration;
import org.obleria.paas.pkidb.jdbi.beans.ServiceRequest;
import org.obleria.paas.pkidb.jdbi.beans.Subject;
import org.obleria.paas.pkidb.jdbi.beans.TokenAction;
import org.obleria.paas.pkidb.jdbi.dao.ServiceRequestDAO;
import org.obleria.paas.pkidb.jdbi.dao.SubjectDAO;
import org.obleria.pkidb.dto.AssignedRoleDTO;
import org.obleria.pkidb.dto.HolderDTO;
import org.obleria.pkidb.dto.RequestDTO;
import org.obleria.pkidb.dto.RoleDTO;
import org.obleria.pkidb.dto.ServiceRequestStateDTO;
import org.obleria.pkidb.dto.SignerDTO;
import org.obleria.pkidb.dto.TokenDTO;

public class JDBIExample {
	String userName = "foo";
	String password = "foo";
	String url = "jdbc:mariadb://localhost:3306/pkidb";
	
	/**
	 * Shared by every method; each dump and the DAO block in main go through this instance, so
	 * mappers registered on it stay for every later handle.
	 */
	Jdbi jdbi;

	/**
	 * If the factory throws, construction fails with an IllegalStateException whose cause is the
	 * factory's ConfigurationException.
	 */
	public JDBIExample() {
	    try {
            this.jdbi = JdbiFactory.getInstance();
        } catch (ConfigurationException e) {
            throw new IllegalStateException(e);
        }
	}

	/**
	 * Also registers a ServiceRequest mapper, so this one call affects ServiceRequest mapping on
	 * all handles opened afterwards.
	 */
	public void getHolder() {
	    jdbi.registerRowMapper(BeanMapper.factory(HolderDTO.class));
	    jdbi.registerRowMapper(BeanMapper.factory(ServiceRequest.class));

		// withHandle opens a handle, runs the query, closes the handle and returns the lambda's
		// list; mapToBean maps each column to the HolderDTO property of the same name.
		List<HolderDTO> holders = jdbi.withHandle(handle ->
	    handle.createQuery("select * from Holder")
	        .mapToBean(HolderDTO.class)
	        .list());

		System.out.println(holders);
	}
	
	public void getServiceRequest() {
        jdbi.registerRowMapper(BeanMapper.factory(ServiceRequest.class));

        // Same pattern as getHolder: one short-lived handle per call and a select of the whole
        // table, so the printed list grows with the table.
        List<ServiceRequest> serviceRequests = jdbi.withHandle(handle ->
        handle.createQuery("select * from ServiceRequest")
            .mapToBean(ServiceRequest.class)
            .list());

        System.out.println(serviceRequests);
	}
	
	public void getAssignedRoles() {
        jdbi.registerRowMapper(BeanMapper.factory(AssignedRoleDTO.class));

        List<AssignedRoleDTO> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from AssignedRole")
            .mapToBean(AssignedRoleDTO.class)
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
        jdbi.registerRowMapper(BeanMapper.factory(RequestDTO.class));

        List<RequestDTO> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Request")
            .mapToBean(RequestDTO.class)
            .list());

        System.out.println(list);
	}
	
	public void getRoles() {
        jdbi.registerRowMapper(BeanMapper.factory(RoleDTO.class));

        List<RoleDTO> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Role")
            .mapToBean(RoleDTO.class)
            .list());

        System.out.println(list);
	}
	
	/**
	 * Lists states of every service request, unlike the DAO's listServiceRequestStates, which
	 * filters on one serviceRequestId.
	 */
	public void getServiceRequestStates() {
        jdbi.registerRowMapper(BeanMapper.factory(ServiceRequestStateDTO.class));

        List<ServiceRequestStateDTO> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from ServiceRequestState")
            .mapToBean(ServiceRequestStateDTO.class)
            .list());

        System.out.println(list);
	}
	
	public void getSigners() {
        jdbi.registerRowMapper(BeanMapper.factory(SignerDTO.class));

        List<SignerDTO> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Signer")
            .mapToBean(SignerDTO.class)
            .list());

        System.out.println(list);
	}
	
	public void getToken() {
        jdbi.registerRowMapper(BeanMapper.factory(TokenDTO.class));

        List<TokenDTO> list = jdbi.withHandle(handle ->
        handle.createQuery("select * from Token")
            .mapToBean(TokenDTO.class)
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

	/**
	 * Each dump opens and closes its own handle, so the dumps share no transaction and see
	 * committed data at the moment each one runs.
	 */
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
	    
	    // sr exists only in memory; nothing below inserts it, so the lookup at the next step
	    // queries with whatever id the bean currently holds.
	    ServiceRequest sr = new ServiceRequest();
	    sr.setProcess("ESTCertificateServiceRequest");
	    sr.setTitle("Request Certificate");
	    sr.setState("Created");
	    sr.setLifecycle(ServiceRequest.LIFECYCLE_NEW);
	    
	    // Try-with-resources closes the handle after the block; both DAOs are attached to it and
	    // share its connection.
	    try(Handle handle = e.jdbi.open()) {
	    	ServiceRequestDAO dao = handle.attach(ServiceRequestDAO.class);
	        System.out.println(dao.getServiceRequest(sr.getId()));
	        
	        SubjectDAO subjectDAO = handle.attach(SubjectDAO.class);
	        
	        // Role name comes first and type second: this finds trust-center subjects that hold
	        // the ESTServer role through the AssignedRole join.
	        List<Subject> estSubjects = subjectDAO.listSubjects(
	                        "ESTServer", Subject.TYPE_TRUST_CENTER);
	        System.out.println(estSubjects);
	        
	        // Filters on type only, so it lists every trust-center subject, including those
	        // without the ESTServer role.
	        List<Subject> subjects = subjectDAO.listSubjects(
	                Subject.TYPE_TRUST_CENTER);
	        System.out.println(subjects);
	        
	    }
	    
	    // Run after the DAO handle is closed; these repeat dumps register their bean mappers on
	    // the shared Jdbi a second time.
	    e.getServiceRequest();
	    e.getHolder();
	}
}
